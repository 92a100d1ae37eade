/*
 * Resposta a uma chamada de truco (aceito, corre ou aumento) ou aviso ao parceiro de quem chamou;
 * a cadeira é a de quem responde ou a do parceiro avisado.
 */
package br.com.calrerix.jogos.cartas.form;

import br.com.calrerix.jogos.cartas.transmissao.Transmissao;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;

public class TipoChamadaForm extends Transmissao {

    private AcaoTrucoType acao = AcaoTrucoType.ACEITO;
    private CadeiraMesaType cadeira = CadeiraMesaType.NENHUM;

    public TipoChamadaForm() {
    }

    public TipoChamadaForm(AcaoTrucoType acao, CadeiraMesaType cadeira) {
        this.acao = acao;
        this.cadeira = cadeira;
    }

    public AcaoTrucoType getAcao() {
        return acao;
    }

    public void setAcao(AcaoTrucoType acao) {
        this.acao = acao;
    }

    public CadeiraMesaType getCadeira() {
        return cadeira;
    }

    public void setCadeira(CadeiraMesaType cadeira) {
        this.cadeira = cadeira;
    }

    @Override
    public TransmissaoDadosType getEnvioSocketType() {
        return TransmissaoDadosType.TIPO_CHAMADA;
    }
}
