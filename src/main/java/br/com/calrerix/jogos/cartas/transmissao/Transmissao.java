/*
 * Serializes a message object to a pipe-delimited text line and back, using reflection over the
 * concrete subclass's own accessors. getDados writes a four-field header taken from the shared
 * JogoFachada state. It then writes the value of every declared get or is method, in property
 * name order. setDados reads the header into this object's fields and feeds the remaining values,
 * in order, to the declared one-argument set methods sorted by name. Sender and receiver agree on
 * the layout only through method names and sort order. Enums travel as ordinals, so both ends
 * need the same constant order.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.type.AcaoTrucoType;
import br.com.calrerix.jogos.cartas.type.AndamentoType;
import br.com.calrerix.jogos.cartas.type.CadeiraMesaType;
import br.com.calrerix.jogos.cartas.type.CartaCachetaJogadorType;
import br.com.calrerix.jogos.cartas.type.JogoType;
import br.com.calrerix.jogos.cartas.type.SexoType;
import br.com.calrerix.jogos.cartas.type.SinalTrucoType;
import br.com.calrerix.lib.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

public abstract class Transmissao implements ITransmissao {

    /**
     * These fields are filled only by setDados from a received header. getDados does not read
     * them; it takes the header values from JogoFachada instead.
     */
    private JogoType jogoType;
    private int mesaId;
    private CadeiraMesaType cadeiraMesaType;

    @Override
    public CadeiraMesaType getCadeiraMesaType() {
	return this.cadeiraMesaType;
    }

    @Override
    public JogoType getJogoType() {
	return this.jogoType;
    }

    @Override
    public int getMesaId() {
	return this.mesaId;
    }

    @Override
    public String getDados() {
	// The header is the game ordinal, the message type ordinal, the table id and the seat ordinal.
	// The last two fall back to 0 when JogoFachada has no instance.
	final StringBuilder dados = new StringBuilder(JogoFachada.getJogoType().ordinal() + "|" + this.getEnvioSocketType().ordinal() + "|"
		+ (JogoFachada.getInstancia() == null ? 0 : JogoFachada.getInstancia().getMesaId()) + "|"
		+ (JogoFachada.getInstancia() == null ? 0 : JogoFachada.getInstancia().getCadeiraMesaType().ordinal()));

	final ArrayList<String> metodosOrdenados = new ArrayList<>();

	// getDeclaredMethods lists only methods declared by the concrete subclass, so accessors
	// defined in this class are not serialized. getEnvioSocketType is excluded because its ordinal
	// is already in the header.
	for (final Method method : this.getClass().getDeclaredMethods()) {
	    if (!method.getName().equals("getEnvioSocketType"))
	    {
		if (method.getName().startsWith("get") || method.getName().startsWith("is"))
		{
		    metodosOrdenados.add(method.getName());
		}
	    }
	}

	// getDeclaredMethods returns methods in no fixed order. Sorting by the property name, without
	// the get or is prefix, gives the same field order as the setters sorted in setDados.
	metodosOrdenados.sort(Comparator.comparing(nome -> nome.substring(nome.startsWith("is") ? 2 : 3)));
	metodosOrdenados.forEach(nomeMetodo ->
	{

	    try {
		final Method method = this.getClass().getDeclaredMethod(nomeMetodo);
		// The separator is appended only after the lookup succeeds. If invoke then throws, an
		// empty field is left in its place.
		dados.append("|");
		// A null value is written as an empty field.
		final String retorno = Objects.toString(method.invoke(this), "");
		// Enum values are written as ordinals, reached through the name that toString returns. Any
		// other type is written with its toString, so a value containing | becomes extra fields on
		// reading.
		if (method.getReturnType() == AndamentoType.class)
		{
		    dados.append(AndamentoType.valueOf(retorno).ordinal());
		}
		else
		    if (method.getReturnType() == SexoType.class)
		    {
			dados.append(SexoType.valueOf(retorno).ordinal());
		    }
		    else
			if (method.getReturnType() == CadeiraMesaType.class)
			{
			    dados.append(CadeiraMesaType.valueOf(retorno).ordinal());
			}
			else
			    if (method.getReturnType() == AcaoTrucoType.class)
			    {
				dados.append(AcaoTrucoType.valueOf(retorno).ordinal());
			    }
			    else
				if (method.getReturnType() == SinalTrucoType.class)
				{
				    dados.append(SinalTrucoType.valueOf(retorno).ordinal());
				}
				else
				    if (method.getReturnType() == CartaCachetaJogadorType.class)
				    {
					dados.append(CartaCachetaJogadorType.valueOf(retorno).ordinal());
				    }
				    else
				    {
					dados.append(retorno);
				    }
	    } catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
		Log.gerar(ex);
	    }

	});

	return dados.toString();
    }

    @Override
    public final void setDados(final String dados)
    {
	// Example: "2|5|17|1|abc|true" sets jogoType to ordinal 2, mesaId to 17 and the seat to
	// ordinal 1. Index 1, the message type, is skipped. "abc" and "true" go to the first and
	// second setters in name order. The limit -1 keeps an empty last value as a field.
	final String[] dadosSeparado = dados.split("\\|", -1);

	this.jogoType = JogoType.values()[Integer.parseInt(dadosSeparado[0])];
	this.mesaId = Integer.parseInt(dadosSeparado[2]);
	this.cadeiraMesaType = CadeiraMesaType.values()[Integer.parseInt(dadosSeparado[3])];

	// Index of the next unread value; the header occupies positions 0 to 3.
	int contador = 4;
	final ArrayList<String> metodosOrdenados = new ArrayList<>();

	for (final Method method : this.getClass().getDeclaredMethods()) {
	    if (method.getName().startsWith("set") && method.getParameterTypes().length == 1)
	    {
		metodosOrdenados.add(method.getName());
	    }
	}

	// Values are matched to setters purely by position. The n-th setter here must correspond to
	// the n-th getter sorted in getDados.
	Collections.sort(metodosOrdenados);

	for (int i = 0; i < metodosOrdenados.size(); i++)
	{
	    // The setter is looked up again by name to get its Method; break stops at the first match.
	    for (final Method method : this.getClass().getDeclaredMethods()) {
		if (method.getName().equals(metodosOrdenados.get(i)))
		{
		    try {
			// Each branch converts the text to the parameter type. Enum parameters take the value
			// as an index into values().
			if (method.getParameterTypes()[0] == String.class)
			{
			    method.invoke(this, dadosSeparado[contador++]);
			}
			else
			    if (method.getParameterTypes()[0] == Boolean.class)
			    {
				method.invoke(this, Boolean.valueOf(dadosSeparado[contador++]));
			    }
			    else
				if (method.getParameterTypes()[0] == boolean.class)
				{
				    method.invoke(this, Boolean.valueOf(dadosSeparado[contador++]));
				}
				else
				    if (method.getParameterTypes()[0] == Long.class)
				    {
					method.invoke(this, Long.valueOf(dadosSeparado[contador++]));
				    }
				    else
					if (method.getParameterTypes()[0] == long.class)
					{
					    method.invoke(this, Long.valueOf(dadosSeparado[contador++]));
					}
					else
					    if (method.getParameterTypes()[0] == Integer.class)
					    {
						method.invoke(this, Integer.valueOf(dadosSeparado[contador++]));
					    }
					    else
						if (method.getParameterTypes()[0] == int.class)
						{
						    method.invoke(this, Integer.valueOf(dadosSeparado[contador++]));
						}
						else
						    if (method.getParameterTypes()[0] == AndamentoType.class)
						    {
							method.invoke(this, AndamentoType.values()[Integer.parseInt(dadosSeparado[contador++])]);
						    }
						    else
							if (method.getParameterTypes()[0] == SexoType.class)
							{
							    method.invoke(this, SexoType.values()[Integer.parseInt(dadosSeparado[contador++])]);
							}
							else
							    if (method.getParameterTypes()[0] == CadeiraMesaType.class)
							    {
								method.invoke(this, CadeiraMesaType.values()[Integer.parseInt(dadosSeparado[contador++])]);
							    }
							    else
								if (method.getParameterTypes()[0] == AcaoTrucoType.class)
								{
								    method.invoke(this, AcaoTrucoType.values()[Integer.parseInt(dadosSeparado[contador++])]);
								}
								else
								    if (method.getParameterTypes()[0] == SinalTrucoType.class)
								    {
									method.invoke(this, SinalTrucoType.values()[Integer.parseInt(dadosSeparado[contador++])]);
								    }
								    else
									if (method.getParameterTypes()[0] == CartaCachetaJogadorType.class)
									{
									    method.invoke(this, CartaCachetaJogadorType.values()[Integer.parseInt(dadosSeparado[contador++])]);
									}
									else
									{
									    // An unsupported parameter type throws before contador
									    // advances. Its value is therefore not consumed, and each
									    // later setter reads the field one position earlier.
									    throw new Exception("Tipo do Parametro do metodo " + method.getName() + " nao identificado");
									}
		    } catch (final Exception ex) {
			ex.printStackTrace();
		    }
		    break;
		}
	    }
	}
    }
}
